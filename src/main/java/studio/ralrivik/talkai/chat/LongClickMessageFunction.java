/*
 * Handles a long press on a chat message as a two-argument Kotlin function reference. It logs a
 * chat_long_click_message event, then shows a popup menu anchored to the pressed view, configured
 * by a TranslationMenuConfigurator for that message.
 */
package studio.ralrivik.talkai.chat;

import android.view.View;

import app.chat.TranslationMenuConfigurator;

import analytics.Analytics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.situation.ChatMessage;

import kotlin.Unit;

public final class LongClickMessageFunction extends FunctionReferenceImpl implements Function2 {
  
  public LongClickMessageFunction(ChatFragment chatFragment) {
    super(2, chatFragment, ChatFragment.class, "onLongClickMessage", "onLongClickMessage(Lapp/situation/ChatMessage;Landroid/view/View;)V", 0);
  }
  
  @Override
  public Object invoke(Object obj, Object obj2) {
    ChatMessage chatMessage = (ChatMessage) obj;
    View view = (View) obj2;
    // Both arguments are cast before these checks, so an argument of the wrong type throws
    // ClassCastException and a null one throws here.
    Intrinsics.checkNotNullParameter(chatMessage, "p0");
    Intrinsics.checkNotNullParameter(view, "p1");
    
    // The receiver is the fragment given to the constructor; it supplies the context for the popup
    // and is passed to the menu configurator.
    ChatFragment chatFragment = (ChatFragment) this.receiver;
    Analytics.logEvent("chat_long_click_message");
    app.chat.MessagePopupMenuKt.showPopupMenu(chatFragment.requireContext(), view, new TranslationMenuConfigurator(chatFragment, chatMessage));
    
    return Unit.INSTANCE;
  }
}
