/*
 * Supplies LikesStorage for injection without a module. get() pulls SharedPreferences and Gson
 * from their providers and passes them to newInstance, which calls the constructor directly.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LikesStorageFactory
  implements Factory<LikesStorage>
{
  private final Provider<Gson> gsonProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  
  public LikesStorageFactory(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider)
  {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }
  
  public static LikesStorageFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider)
  {
    return new LikesStorageFactory(preferencesProvider, gsonProvider);
  }
  
  /**
   * Unlike the module-backed factories, there is no null check here, because a constructor call
   * cannot return null.
   */
  public static LikesStorage newInstance(SharedPreferences sharedPreferences, Gson gson)
  {
    return new LikesStorage(sharedPreferences, gson);
  }
  
  @Override
  public LikesStorage get()
  {
    return newInstance(this.preferencesProvider.get(), this.gsonProvider.get());
  }
}
