package app.notification.di

interface LocalNotificationNotifierComponentFactory {
    /**
     * The caller supplies the LocalNotifierModule instance that the component draws its providers
     * from.
     */
    fun createLocalNotificationNotifierComponent(
        module: LocalNotifierModule,
    ): LocalNotificationComponent
}
