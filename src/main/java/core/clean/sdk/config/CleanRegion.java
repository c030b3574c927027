package core.clean.sdk.config;

/** Where the app is distributed. */
public enum CleanRegion {
    INTL
}
