// Stand-in for androidx.databinding's DataBindingComponent (not served on Maven Central): the type of
// the component handed through the binding classes. The app's binding adapters are all static, so it
// declares nothing and the default component is null.
package androidx.databinding;

public interface DataBindingComponent {
}
