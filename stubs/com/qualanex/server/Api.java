/*
 * Stand-in for the app's server: one portal operation; it returns the result's data.
 */
package com.qualanex.server;

import com.google.gson.JsonElement;

public interface Api {
    JsonElement handle(Call call);
}
