package studio.ralrivik.talkai.chat;

import android.view.View;

import app.chat.TranslationMenuConfigurator;

import d4.z_2;

import h9.p_2;

import i9.h_2;
import i9.i_2;

import app.situation.ChatMessage;

import w8.u_2;

public final class LongClickMessageFunction extends h_2 implements p_2 {
  
  public LongClickMessageFunction(ChatFragment chatFragment) {
    // The 2 passed here matches the two arguments that i receives. The one-argument functions pass
    // 1.
    super(2, chatFragment, ChatFragment.class, "onLongClickMessage", "onLongClickMessage(Lstudio/ralrivik/talkai/model/Message;Landroid/view/View;)V");
  }
  
  @Override
  public Object i(Object obj, Object obj2) {
    ChatMessage chatMessage = (ChatMessage) obj;
    View view = (View) obj2;
    i_2.e(chatMessage, "p0");
    i_2.e(view, "p1");
    
    ChatFragment chatFragment = (ChatFragment) this.n_2;
    z_2.w("chat_long_click_message");
    // The long-pressed view goes out together with a TranslationMenuConfigurator built for this
    // fragment and this exact message.
    c.a_2.S(chatFragment.U(), view, new TranslationMenuConfigurator(chatFragment, chatMessage));
    
    return u_2.a;
  }
}
