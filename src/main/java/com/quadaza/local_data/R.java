package com.quadaza.local_data;

public final class R {

    private R() {

    }
}
