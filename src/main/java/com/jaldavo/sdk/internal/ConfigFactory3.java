/*
 * Dagger factory that builds a ConfigResult through the network module's createLoginServer. It
 * feeds that method a login server config, a login server repository, a logger and a text flag
 * state. get resolves each of the four providers and hands the values to the static provide, which
 * can also be called directly with ready values. A null result from the module is rejected with
 * NullPointerException.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ConfigFactory3 implements Factory<ConfigResult> {
  private final NetworkModule module;

  private final Provider<LoginServerConfig> loginServerConfig;

  private final Provider<LoginServerRepository> loginServerRepository;

  private final Provider<Logger15> logger;

  private final Provider<TextFlagState> textFlagState;

  private ConfigFactory3(NetworkModule module,
      Provider<LoginServerConfig> loginServerConfig,
      Provider<LoginServerRepository> loginServerRepository,
      Provider<Logger15> logger, Provider<TextFlagState> textFlagState) {
    this.module = module;
    this.loginServerConfig = loginServerConfig;
    this.loginServerRepository = loginServerRepository;
    this.logger = logger;
    this.textFlagState = textFlagState;
  }

  public static ConfigFactory3 create(
      NetworkModule module,
      Provider<LoginServerConfig> loginServerConfig,
      Provider<LoginServerRepository> loginServerRepository,
      Provider<Logger15> logger,
      Provider<TextFlagState> textFlagState) {
    return new ConfigFactory3(module, loginServerConfig, loginServerRepository, logger, textFlagState);
  }

  public static ConfigResult provide(
      NetworkModule module,
      LoginServerConfig loginServerConfig,
      LoginServerRepository loginServerRepository,
      Logger15 logger,
      TextFlagState textFlagState) {
    return Preconditions.checkNotNull(module.createLoginServer(loginServerConfig, loginServerRepository, logger,
    textFlagState));
  }

  @Override
  public ConfigResult get() {
    // Providers are asked in argument order on every call, and nothing is cached here, so each get
    // calls createLoginServer again.
    return provide(module, loginServerConfig.get(), loginServerRepository.get(), logger.get(), textFlagState.get());
  }
}
