package app.dispatch

/** AppGraph builds the suggestion provider (TaskHub kind 19) under this name. */
typealias RequestFactory = TaskHub
