package androidx.databinding;

/**
 * Written in an app by the data-binding compiler (getters for its binding adapters); this app's
 * layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
