package studio.ralrivik.talkai.chat;

import d4.z_2;

import h9.l_2;

import i9.h_2;
import i9.i_2;

import app.situation.ChatMessage;

import w8.u_2;

public final class ClickMessageFunction extends h_2 implements l_2 {
  
  public ClickMessageFunction(ChatFragment chatFragment) {
    super(1, chatFragment, ChatFragment.class, "onClickMessage", "onClickMessage(Lstudio/ralrivik/talkai/model/Message;)V");
  }
  
  /**
   * Only the event name "chat_click_message" is passed on, and the message itself is not otherwise
   * used.
   */
  @Override
  public Object m(Object obj) {
    i_2.e((ChatMessage) obj, "p0");
    
    z_2.w("chat_click_message");
    
    return u_2.a;
  }
}
