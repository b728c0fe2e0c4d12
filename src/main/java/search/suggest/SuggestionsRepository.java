package search.suggest;

/** A source of search suggestions, as TaskHub.provideSuggestions picks it from the settings. */
public interface SuggestionsRepository {
}
