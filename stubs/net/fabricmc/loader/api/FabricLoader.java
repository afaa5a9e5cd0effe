package net.fabricmc.loader.api;

import java.nio.file.Path;

/**
 * Stand-in for Fabric Loader, which no registry here serves: only where mods keep their config.
 */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** {@code config} under the working directory, or the folder named by {@code standin.configDir}. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("standin.configDir", "config"));
    }
}
