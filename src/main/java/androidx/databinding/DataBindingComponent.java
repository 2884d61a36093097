package androidx.databinding;

/**
 * Generated-code replacement: the data-binding compiler writes this interface for the app. No
 * BindingAdapter of the app needs a component, so it declares no getter.
 */
public interface DataBindingComponent {
}
