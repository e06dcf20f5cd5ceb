package app.login.logging

/** The app's logger, as the DI graph provides it; WebViewLogger writes through it. */
interface Logger
