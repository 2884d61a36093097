package com.drabenix.wawaji;

/**
 * Test-only application: the app as it starts, behind its signature check. No build here carries
 * the maker's signing key, so the check would end the process; everything after it runs as is.
 */
public class TestWaApplication extends WaApplication {

    @Override
    public void checkSignature() {
    }
}
