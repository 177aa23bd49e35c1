// Pixelmon stand-in.
package com.pixelmonmod.api;

public class SpecificationTypeAdapter<T> implements com.google.gson.InstanceCreator<T> {
  protected SpecificationTypeAdapter() {}
  public SpecificationTypeAdapter(Class<T> type) {}
  public T createInstance(java.lang.reflect.Type type) { return new com.google.gson.Gson().fromJson("{}", type); }
}
