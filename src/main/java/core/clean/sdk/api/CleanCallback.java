package core.clean.sdk.api;

public interface CleanCallback {
    void onSuccess(CleanResult cleanResult);

    /** errorCode: JunkScanner's onError type, or CleanManager.ERROR_TIMEOUT. */
    void onError(int errorCode);
}
