package base.ui.popup.listener;

public interface OnConfirmListener {
    void onConfirm();
}
