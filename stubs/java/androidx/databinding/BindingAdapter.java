// Stand-in for androidx.databinding's @BindingAdapter (not served on Maven Central): marks the
// static adapter methods (com.sp.shuftipro_sdk.adapters.BindingAdapter) with the layout attributes
// they serve. The committed *BindingImpl classes already call those methods directly.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}
