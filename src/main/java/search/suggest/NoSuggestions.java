package search.suggest;

/** The source for suggestion choice 0: it offers nothing. */
public final class NoSuggestions implements SuggestionsRepository {
}
