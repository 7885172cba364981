package studio.ralrivik.talkai.chat;

import android.view.View;

import app.chat.CopyMenuConfigurator;

import h9.p_2;

import i9.h_2;
import i9.i_2;

import app.situation.ChatMessage;

import w8.u_2;

public final class LongClickTranslatedFunction extends h_2 implements p_2 {
  
  public LongClickTranslatedFunction(ChatFragment chatFragment) {
    super(2, chatFragment, ChatFragment.class, "onLongClickTranslated", "onLongClickTranslated(Lstudio/ralrivik/talkai/model/Message;Landroid/view/View;)V");
  }
  
  @Override
  public Object i(Object obj, Object obj2) {
    ChatMessage chatMessage = (ChatMessage) obj;
    View view = (View) obj2;
    i_2.e(chatMessage, "p0");
    i_2.e(view, "p1");
    
    ChatFragment chatFragment = (ChatFragment) this.n_2;
    c.a_2.S(chatFragment.U(), view, new CopyMenuConfigurator(chatFragment, chatMessage));
    
    return u_2.a;
  }
}
