/*
 * The data-binding component interface. The databinding 9.0.0 runtime refers to it but ships it
 * only as generated code of each app; this app binds no adapters through a component.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
