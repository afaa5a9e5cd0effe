package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint, which no registry here serves: the stand-in
 * host calls it once at start.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
