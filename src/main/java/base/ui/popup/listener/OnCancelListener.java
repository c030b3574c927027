package base.ui.popup.listener;

public interface OnCancelListener {
    void onCancel();
}
