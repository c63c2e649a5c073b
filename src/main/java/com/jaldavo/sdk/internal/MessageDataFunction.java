/*
 * Argument function that takes the communicator message passed as the first list element and
 * returns its message data; the manager and the callback are not used.
 */
package com.jaldavo.sdk.internal;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.CommunicatorMessageImpl;

import java.util.ArrayList;

public final class MessageDataFunction
  implements ArgumentFunction
{
  public final Manager owner;
  
  public MessageDataFunction(Manager paramManager)
  {
    this.owner = paramManager;
  }
  
  @Override
  public final Object call(final ArrayList paramArrayList, final Callback6 paramCallback6)
  {
    CommunicatorMessageImpl localCommunicatorMessageImpl = (AppLovinCommunicatorMessage)paramArrayList.get(0);
    return localCommunicatorMessageImpl.getMessageData();
  }
}
