/*
 * Builds object pools by wrapping a d0.g_2 of a given maximum size in a ResettingPool. When the
 * wrapped pool yields null, ResettingPool creates an object through a Factory, and it runs a
 * Resetter on each object before handing it back. createListPool pairs an ArrayList factory with a
 * resetter that clears the list, while createPool uses a resetter that does nothing. For Poolable
 * objects, the SupportHelper recycled flag is set to true on release and false on acquire.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {

  /**
   * One shared instance serves every type, because it ignores its argument; getNoopResetter casts
   * it to whatever type is needed.
   */
  private static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
    }
  };

  private static d0.e_2 wrapPool(d0.e_2 pool, Factory factory) {
    return wrapPoolWithResetter(pool, factory, getNoopResetter());
  }

  private static d0.e_2 wrapPoolWithResetter(d0.e_2 pool, Factory factory, Resetter resetter) {
    return new ResettingPool(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static Resetter<Object> getNoopResetter() {
    return (Resetter<Object>) NOOP_RESETTER;
  }

  public static d0.e_2 createPool(int maxSize, Factory factory) {
    return wrapPool(new d0.g_2(maxSize), factory);
  }

  /**
   * A list pool capped at 20 instances.
   */
  public static d0.e_2 createDefaultPool() {
    return createListPool(20);
  }

  public static d0.e_2 createListPool(int maxSize) {
    d0.e_2 pool = new d0.g_2(maxSize);
    Factory factory = new Factory<List<Object>>() {
      @Override
      public List<Object> create() {
        return new ArrayList<Object>();
      }
    };
    Resetter resetter = new Resetter<List<Object>>() {
      @Override
      public void reset(List<Object> object) {
        object.clear();
      }
    };
    return wrapPoolWithResetter(pool, factory, resetter);
  }

  private static final class ResettingPool implements d0.e_2 {
    private final Factory factory;
    private final Resetter resetter;
    private final d0.e_2 pool;

    ResettingPool(d0.e_2 pool, Factory factory, Resetter resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    // Marks the instance as recycled, resets it and hands it back to the wrapped pool.
    @Override
    public boolean a(Object instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateHolder().setRecycled(true);
      }
      //noinspection unchecked
      resetter.reset(instance);
      // Returns whatever the wrapped pool reports for the handed-back instance.
      return pool.a(instance);
    }

    // Takes an instance from the wrapped pool, creating a new one when the pool is empty.
    @Override
    public Object b() {
      Object result = pool.b();
      // Null means the wrapped pool held nothing; a newly created object joins the pool only when
      // it is later released through a.
      if (result == null) {
        result = factory.create();
        // Level 2 is Log.VERBOSE; checking first skips building the message when verbose logging
        // for this tag is off.
        if (Log.isLoggable("FactoryPools", 2)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof Poolable) {
        ((Poolable) result).getStateHolder().setRecycled(false);
      }
      return result;
    }
  }

  public interface Factory<T> {
    T create();
  }

  public interface Poolable {

    SupportHelper getStateHolder();
  }

  public interface Resetter<T> {
    void reset(T object);
  }
}
