/*
 * Holds a shared H.a_2 for the "あとで" text-button label and one for the update notice title.
 */
package app.update;

public abstract class ButtonComposables {
    public static final H.a_2 textButtonLambda = new H.a_2(-62490363, false, ButtonContent.textButton);
    public static final H.a_2 noticeTitleLambda = new H.a_2(-188531062, false, UpdateNoticeContent.INSTANCE);
}
