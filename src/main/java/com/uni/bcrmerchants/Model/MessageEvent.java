package com.uni.bcrmerchants.Model;

// Event posted without any payload
public class MessageEvent{
    public MessageEvent() {
    }
}
