package valleRex.pokemonswarming;

/**
 * Extension interface. Mixin injected into SpawnerBuilder
 * provides extension methods.
 */
public interface IAbstractSpawnerExtension {
  /**
   * Empties both cached spawn lists; a cache that is null is left alone.
   */
  public void clearAnyCacheSet();
}
