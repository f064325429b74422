package app.update;

public abstract class ButtonComposables {
    public static final H.a_2 textButtonLambda = new H.a_2(-62490363, false, ButtonContent.textButton);
    /**
     * Despite its name, this draws the update notice text, not a button label.
     */
    public static final H.a_2 buttonLambda = new H.a_2(-188531062, false, UpdateNoticeContent.INSTANCE);
}
