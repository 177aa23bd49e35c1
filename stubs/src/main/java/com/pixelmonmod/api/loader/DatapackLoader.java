// Pixelmon stand-in.
package com.pixelmonmod.api.loader;

import com.google.gson.*;
import java.io.File;
import java.util.*;

public class DatapackLoader {
  public static Builder builder(String id) { return new Builder(); }

  public interface Processor { void process(Object gson, Object location, Object json); }

  public static class Builder {
    private Gson gson;
    private String type;
    private Runnable task;
    private Processor processor;
    public Builder gson(Gson gson) { this.gson = gson; return this; }
    public Builder type(String type) { this.type = type; return this; }
    public Builder task(Runnable task) { this.task = task; return this; }
    public Builder process(Processor processor) { this.processor = processor; return this; }

    public void create(net.neoforged.neoforge.event.AddReloadListenerEvent event) {
      task.run();
      for (File namespace : sorted(event.datapack.resolve("data").toFile())) for (File file : sorted(new File(namespace, type))) {
        var location = net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(namespace.getName(), file.getName().replace(".json", ""));
        try {
          processor.process(gson, location, JsonParser.parseString(java.nio.file.Files.readString(file.toPath())));
        } catch (Exception e) {
          System.out.println("Failed to load " + location + ": " + e);
        }
      }
    }

    private static Set<File> sorted(File folder) { return new TreeSet<>(List.of(Objects.requireNonNullElse(folder.listFiles(), new File[0]))); }
  }
}
