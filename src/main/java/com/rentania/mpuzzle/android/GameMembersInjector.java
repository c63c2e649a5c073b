/*
 * Sets three fields on a GameFragment from Dagger providers, implementing the MembersInjector
 * interface Dagger uses for field injection. Callers obtain an instance through create, since the
 * constructor is private, then call injectMembers on each fragment; the static inject methods each
 * write one field directly, so they also work without an injector instance. Method names do not
 * always match the field set: injectMPresenter writes presenter and
 * injectBelviBexControllerFactory writes belviBexDialogFactory.
 */
package com.rentania.mpuzzle.android;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexViewFactory;
import com.rentania.utils.audioad.AudioAdPlayer;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class GameMembersInjector
  implements MembersInjector<GameFragment>
{
  private final Provider<AudioAdPlayer> audioAdManagerProvider;
  private final Provider<GameView> presenterProvider;
  private final Provider<BelviBexViewFactory> belviBexControllerFactoryProvider;
  
  private GameMembersInjector(Provider<GameView> paramProvider, Provider<BelviBexViewFactory> paramProvider2, Provider<AudioAdPlayer> paramProvider3)
  {
    this.presenterProvider = paramProvider;
    this.belviBexControllerFactoryProvider = paramProvider2;
    this.audioAdManagerProvider = paramProvider3;
  }
  
  public static MembersInjector<GameFragment> create(Provider<GameView> paramProvider, Provider<BelviBexViewFactory> paramProvider2, Provider<AudioAdPlayer> paramProvider3)
  {
    return new GameMembersInjector(paramProvider, paramProvider2, paramProvider3);
  }
  
  public static void injectAudioAdManager(GameFragment paramGameFragment, AudioAdPlayer paramAudioAdPlayer)
  {
    paramGameFragment.audioAdManager = paramAudioAdPlayer;
  }
  
  public static void injectMPresenter(GameFragment paramGameFragment, GameView paramGameView)
  {
    paramGameFragment.presenter = paramGameView;
  }
  
  public static void injectBelviBexControllerFactory(GameFragment paramGameFragment, BelviBexViewFactory paramBelviBexViewFactory)
  {
    paramGameFragment.belviBexDialogFactory = paramBelviBexViewFactory;
  }
  
  @Override
  public void injectMembers(GameFragment paramGameFragment)
  {
    // Each call asks every provider for a value anew, in the order presenter, view factory, audio
    // player, and assigns it without a null check.
    injectMPresenter(paramGameFragment, this.presenterProvider.get());
    injectBelviBexControllerFactory(paramGameFragment, this.belviBexControllerFactoryProvider.get());
    injectAudioAdManager(paramGameFragment, this.audioAdManagerProvider.get());
  }
}
