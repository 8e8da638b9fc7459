/*
 * Interface with no methods; it declares no behaviour of its own.
 */
package phone.login;

public interface LoginMarkerInterface {
}
