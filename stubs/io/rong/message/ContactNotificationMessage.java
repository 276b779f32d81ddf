// Stand-in for the RongCloud IMLib SDK: a contact (friend request) notification message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ContactNotificationMessage extends MessageContent {
}
