/*
 * Builds a new LoginStateHolder each time the lambda is invoked.
 */
package phone.login

val SingletonFactory = {LoginStateHolder()}
