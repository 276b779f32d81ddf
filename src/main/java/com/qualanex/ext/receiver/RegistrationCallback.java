/*
 * Callback receiving the registration id from the registration broadcast.
 */
package com.qualanex.ext.receiver;

public interface RegistrationCallback {
    void onRegistrationId(String registrationId);
}
