package studio.ralrivik.talkai.chat;

import app.chat.ChatViewModel;

import d4.z_2;

import h9.l_2;

import i9.h_2;
import i9.i_2;

import app.situation.ChatMessage;

import w8.u_2;

/**
 * Wraps onResendMessage as a one-argument callback. The chat id is read when the click happens,
 * not when this object is built.
 */
public final class ResendMessageFunction extends h_2 implements l_2 {
  
  public ResendMessageFunction(ChatFragment chatFragment) {
    super(1, chatFragment, ChatFragment.class, "onResendMessage", "onResendMessage(Lstudio/ralrivik/talkai/model/Message;)V");
  }

  @Override
  public Object m(Object obj) {
    ChatMessage chatMessage = (ChatMessage) obj;
    i_2.e(chatMessage, "p0");
    
    ChatFragment chatFragment = (ChatFragment) this.n_2;
    z_2.w("chat_click_resend_message");
    ChatViewModel viewModel = chatFragment.getViewModel();
    String chatId = chatFragment.getChatId();
    // The original is removed before its copy is sent, so the resent message takes its place
    // instead of sitting beside it.
    viewModel.removeMessage(chatMessage);
    // Send the message again as a copy stamped with the current time.
    viewModel.sendMessage(ChatMessage.copy$default(chatMessage, System.currentTimeMillis(), 0, null, 0, null, 0, 2045), chatId);
    
    return u_2.a;
  }
}
