// Stand-in for Fabric Loader's ClientModInitializer: the loader calls each client entrypoint's onInitializeClient.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
