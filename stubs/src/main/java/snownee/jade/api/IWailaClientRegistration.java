// Stand-in for Jade's IWailaClientRegistration.
package snownee.jade.api;

import snownee.jade.api.callback.*;

public interface IWailaClientRegistration {
    void addAfterRenderCallback(JadeAfterRenderCallback callback);
}
