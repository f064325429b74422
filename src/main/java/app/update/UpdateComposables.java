/*
 * Holds a shared H.a_2 wrapping the "もう一度" button label.
 */
package app.update;

public abstract class UpdateComposables {
    public static final H.a_2 updateLambda = new H.a_2(1263870653, false, ButtonContent.button);
}
