/*
 * Handles a long press on a translated chat message as a two-argument Kotlin function reference.
 * It shows a popup menu at the pressed view, set up by a CopyMenuConfigurator, and unlike the
 * message long-press handler it logs no analytics event.
 */
package studio.ralrivik.talkai.chat;

import android.view.View;

import app.chat.CopyMenuConfigurator;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.situation.ChatMessage;

import kotlin.Unit;

public final class LongClickTranslatedFunction extends FunctionReferenceImpl implements Function2 {
  
  public LongClickTranslatedFunction(ChatFragment chatFragment) {
    super(2, chatFragment, ChatFragment.class, "onLongClickTranslated", "onLongClickTranslated(Lapp/situation/ChatMessage;Landroid/view/View;)V", 0);
  }
  
  @Override
  public Object invoke(Object obj, Object obj2) {
    ChatMessage chatMessage = (ChatMessage) obj;
    View view = (View) obj2;
    Intrinsics.checkNotNullParameter(chatMessage, "p0");
    Intrinsics.checkNotNullParameter(view, "p1");
    
    // The fragment passed to the constructor, used for the popup's context and handed to the
    // configurator.
    ChatFragment chatFragment = (ChatFragment) this.receiver;
    app.chat.MessagePopupMenuKt.showPopupMenu(chatFragment.requireContext(), view, new CopyMenuConfigurator(chatFragment, chatMessage));
    
    return Unit.INSTANCE;
  }
}
