// Stand-in for androidx.databinding's @Bindable (not served on Maven Central): marks the variable
// fields and getters of the generated binding classes. It only documents them; the ids it stands
// for are already committed in BR.java.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
    String[] value() default {};
}
