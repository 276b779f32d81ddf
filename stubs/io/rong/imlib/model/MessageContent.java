// Stand-in for the RongCloud IMLib SDK: the body of an IM message.
package io.rong.imlib.model;

public abstract class MessageContent {
}
