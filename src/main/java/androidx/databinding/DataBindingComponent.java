package androidx.databinding;

/**
 * Made by Android's data binding processor for the binding adapters of an app; this app's
 * adapters are all static, so it holds no getter.
 */
public interface DataBindingComponent {
}
