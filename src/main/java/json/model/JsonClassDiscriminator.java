/*
 * Runtime-retained annotation carrying one discriminator string, so reflection can read it while
 * the program runs.
 */
package json.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonClassDiscriminator {
    String discriminator();
}
