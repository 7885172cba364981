/*
 * Wraps a chat fragment's message-click handler as a one-argument Kotlin function reference.
 * Invoking it checks that the message is non-null and logs a chat_click_message analytics event.
 */
package studio.ralrivik.talkai.chat;

import analytics.Analytics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.situation.ChatMessage;

import kotlin.Unit;

public final class ClickMessageFunction extends FunctionReferenceImpl implements Function1 {
  
  public ClickMessageFunction(ChatFragment chatFragment) {
    // Records arity 1, the fragment as receiver, and the target's name and JVM signature, which
    // Kotlin reflection reports for this reference.
    super(1, chatFragment, ChatFragment.class, "onClickMessage", "onClickMessage(Lapp/situation/ChatMessage;)V", 0);
  }
  
  @Override
  public Object invoke(Object obj) {
    Intrinsics.checkNotNullParameter((ChatMessage) obj, "p0");
    
    Analytics.logEvent("chat_click_message");
    
    return Unit.INSTANCE;
  }
}
