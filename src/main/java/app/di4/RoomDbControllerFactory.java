/*
 * A Dagger factory for LanviTecStaticDao with no inputs. Each get() calls
 * AppModule.createRoomDBController() and passes the result through the non-null check.
 */
package app.di4;

import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomDbControllerFactory implements Factory<LanviTecStaticDao> {
  private final AppModule module;

  private RoomDbControllerFactory(AppModule module) {
    this.module = module;
  }

  public static RoomDbControllerFactory create(AppModule module) {
    return new RoomDbControllerFactory(module);
  }

  /**
   * Returns whatever module.createRoomDBController() yields. A null result becomes a
   * NullPointerException here instead of reaching callers.
   */
  public static LanviTecStaticDao provideRoomDBController(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.createRoomDBController());
  }

  @Override
  public LanviTecStaticDao get() {
    // Nothing is cached here. Whether callers share one DAO depends on the module and on the
    // binding's scope.
    return provideRoomDBController(this.module);
  }
}
