package spade.apps.triviaconquest;

/**
 * Quick game: the chosen category from every decade, or every question for "Random". The first
 * right answer scores 100 and each one after it doubles the score. The best score is kept under
 * "score" + category + "Quick", the keys SelectCategory reads.
 */
public class QuickCategory extends ConquestCategory {

	@Override
	boolean isInGame(String[] question) {
		String categoryQuickString = getIntent().getStringExtra("categoryQuickString");
		return categoryQuickString.equals("Random") || question[1].equals(categoryQuickString);
	}

	@Override
	int scoreAfterRightAnswer() {
		return score == 0 ? 100 : score * 2;
	}

	@Override
	String scoreKey() {
		return "score" + getIntent().getStringExtra("categoryQuickString") + "Quick";
	}
}
