/*
 * Runs the pattern setup screen as a stage machine, where showStage stores the stage and sets the
 * pattern view's input, the info text, and the text, enabled state and click listener of both
 * buttons. The screen opens at the grid-size stage when a master pattern is flagged as set, and at
 * the idle stage otherwise. The pattern view's callbacks then move the stages forward:
 * onPatternStart enters a drawing stage, and onPatternDetected moves to success or fail. The first
 * accepted pattern is kept as a string in firstPattern and compared against the pattern drawn in
 * the confirm pass, and isConfirming picks which pass a new drawing belongs to.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.view.LockPatternView;
import com.google.android.gms.internal.ads.b81;

import app.lock.LockPatternClickListener;

import java.util.ArrayList;

import pattern.OnPatternListener;
import pattern.DisplayMode;

import app.launcher.AppPreferences;

public class LockPatternActivity extends Activity implements OnPatternListener {
	public TextView infoText;
	public Button leftButton;
	public Button rightButton;
	public LockPatternView patternView;
	/**
	 * Holds one of the STATE_* values; onPatternStart and onPatternDetected read it to decide
	 * which stage comes next.
	 */
	public int stage;
	/**
	 * When true, onPatternStart enters STATE_DRAWING_CONFIRM instead of STATE_DRAWING.
	 */
	public boolean isConfirming;
	/**
	 * String form of the first accepted pattern; the confirm pass matches by string equality, not
	 * by list contents.
	 */
	public String firstPattern;
	public boolean isMasterPatternSet;
	/**
	 * -1 means not yet chosen; the grid-size stage loads the stored size only while a value is
	 * still -1, so a size set earlier survives re-entering that stage.
	 */
	public int gridColumns = -1;
	public int gridRows = -1;
	
	/**
	 * Stages 0 to 3 cover the first drawing, 4 to 7 repeat them for the confirm pass, and 8 is the
	 * grid-size stage.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_DRAWING = 1;
	private static final int STATE_FAIL = 2;
	private static final int STATE_SUCCESS = 3;
	private static final int STATE_IDLE_CONFIRM = 4;
	private static final int STATE_DRAWING_CONFIRM = 5;
	private static final int STATE_FAIL_CONFIRM = 6;
	private static final int STATE_SUCCESS_CONFIRM = 7;
	private static final int STATE_PATTERN_SIZE = 8;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_pattern_main);
		
		// The extra defaults to true, so an intent without it opens at the grid-size stage.
		isMasterPatternSet = getIntent().getBooleanExtra("EXTRA_IS_MASTER_PATTERN_SET", true);
		
		infoText = (TextView)findViewById(R.id.text_pattern_info);
		leftButton = (Button)findViewById(R.id.button_pattern_left);
		rightButton = (Button)findViewById(R.id.button_pattern_right);
		patternView = (LockPatternView)findViewById(R.id.pattern_view);
		patternView.setOnPatternListener(this);
		patternView.setTactileFeedbackEnabled(false);
		
		// Theme value 2 turns on the view's colorized flag before the first stage is shown.
		if(patternView.getTheme() == 2) {
			patternView.colorized = true;
		}
		
		showStage(isMasterPatternSet ? STATE_PATTERN_SIZE : STATE_IDLE);
	}
	
	/**
	 * Each case sets its own listeners because every LockPatternClickListener carries a numeric
	 * code; a stage that sets no listener leaves the previous one attached, and an unknown stage
	 * value is stored but changes nothing on screen.
	 */
	public final void showStage(int newStage) {
		stage = newStage;
		switch (stage) {
		case STATE_IDLE:
			patternView.clearPattern();
			patternView.inputEnabled = true;
			infoText.setText(R.string.pattern_title_idle);
			// The left button reads as a back action when a master pattern is set, and as cancel
			// otherwise.
			leftButton.setText(isMasterPatternSet ? R.string.notice_pattern_draw_back : R.string.dialog_cancel);
			leftButton.setEnabled(true);
			leftButton.setOnClickListener(new LockPatternClickListener(this, 3));
			rightButton.setText(R.string.pattern_continue);
			// Continue stays disabled until a pattern is accepted.
			rightButton.setEnabled(false);
			break;
		
		case STATE_DRAWING:
			patternView.setDisplayMode(DisplayMode.Correct);
			infoText.setText(R.string.pattern_title_drawing);
			leftButton.setText(R.string.dialog_cancel);
			// Both buttons are disabled while the finger is down, so the listeners left over from
			// the previous stage cannot fire mid-draw.
			leftButton.setEnabled(false);
			rightButton.setText(R.string.pattern_continue);
			rightButton.setEnabled(false);
			break;
			
		case STATE_FAIL:
			patternView.setDisplayMode(DisplayMode.Wrong);
			infoText.setText(R.string.pattern_title_fail);
			leftButton.setText(R.string.pattern_retry);
			leftButton.setEnabled(true);
			leftButton.setOnClickListener(new LockPatternClickListener(this, 4));
			rightButton.setText(R.string.pattern_continue);
			rightButton.setEnabled(false);
			break;
			
		case STATE_SUCCESS:
			// Input is switched off so the accepted pattern stays visible until the user retries
			// or continues.
			patternView.inputEnabled = false;
			infoText.setText(R.string.pattern_title_success);
			leftButton.setText(R.string.pattern_retry);
			leftButton.setEnabled(true);
			leftButton.setOnClickListener(new LockPatternClickListener(this, 5));
			rightButton.setText(R.string.pattern_continue);
			rightButton.setEnabled(true);
			rightButton.setOnClickListener(new LockPatternClickListener(this, 6));
			break;
			
		case STATE_IDLE_CONFIRM:
			patternView.clearPattern();
			patternView.inputEnabled = true;
			infoText.setText(R.string.pattern_title_idle_confirm);
			leftButton.setText(R.string.dialog_cancel);
			leftButton.setEnabled(true);
			leftButton.setOnClickListener(new LockPatternClickListener(this, 7));
			rightButton.setText(R.string.pattern_confirm);
			rightButton.setEnabled(false);
			break;
			
		case STATE_DRAWING_CONFIRM:
			patternView.setDisplayMode(DisplayMode.Correct);
			infoText.setText(R.string.pattern_title_drawing);
			leftButton.setText(R.string.dialog_cancel);
			leftButton.setEnabled(false);
			rightButton.setText(R.string.pattern_continue);
			rightButton.setEnabled(false);
			break;
			
		case STATE_FAIL_CONFIRM:
			patternView.setDisplayMode(DisplayMode.Wrong);
			infoText.setText(R.string.pattern_title_fail_confirm);
			leftButton.setText(R.string.dialog_cancel);
			leftButton.setEnabled(true);
			leftButton.setOnClickListener(new LockPatternClickListener(this, 8));
			rightButton.setText(R.string.pattern_confirm);
			rightButton.setEnabled(false);
			break;
			
		case STATE_SUCCESS_CONFIRM:
			patternView.inputEnabled = false;
			infoText.setText(R.string.pattern_title_success_confirm);
			leftButton.setText(R.string.dialog_cancel);
			leftButton.setEnabled(true);
			leftButton.setOnClickListener(new LockPatternClickListener(this, 9));
			rightButton.setText(R.string.pattern_confirm);
			rightButton.setEnabled(true);
			rightButton.setOnClickListener(new LockPatternClickListener(this, 0));
			break;
			
		case STATE_PATTERN_SIZE:
			patternView.clearPattern();
			// Input is off here because this stage only previews the grid size; a pattern detected
			// anyway is simply shown as wrong.
			patternView.inputEnabled = false;
			
			if(gridColumns == -1) {
				gridColumns = AppPreferences.getInstance(this).getPatternSizeWidth();
			}
			if(gridRows == -1) {
				gridRows = AppPreferences.getInstance(this).getPatternSizeHeight();
			}
			patternView.setGridSize(gridColumns, gridRows);

			// For example, 3 columns and 4 rows give the title followed by " - 3x4".
			infoText.setText(getString(R.string.title_pattern_size_setting) + " - " + gridColumns + "x" + gridRows);
			
			leftButton.setText(R.string.dialog_cancel);
			leftButton.setEnabled(true);
			leftButton.setOnClickListener(new LockPatternClickListener(this, 1));
			rightButton.setText(R.string.pattern_continue);
			rightButton.setEnabled(true);
			rightButton.setOnClickListener(new LockPatternClickListener(this, 2));
			break;
			
		default:
			break;
		}
		
	}

	@Override
	public final void onPatternCleared() {
	}

	@Override
	public final void onPatternDetected(ArrayList pattern) {
		// Any pattern with at least one cell counts; an empty list leads to a fail stage.
		boolean ok = pattern.size() >= 1;
		// In the grid-size stage a detected pattern is only marked wrong, and the stage does not
		// change.
		if(stage == STATE_PATTERN_SIZE) {
			patternView.setDisplayMode(DisplayMode.Wrong);
		} else if(stage == STATE_DRAWING) {
			if(ok) {
				firstPattern = pattern.toString();
				showStage(STATE_SUCCESS);
			} else {
				showStage(STATE_FAIL);
			}
		} else if(stage == STATE_DRAWING_CONFIRM) {
			// Both sides go through toString, so the same cells in the same order match, and the
			// same cells in a different order fail.
			if(ok && (firstPattern.toString().equals(pattern.toString()))) {
				showStage(STATE_SUCCESS_CONFIRM);
			} else {
				showStage(STATE_FAIL_CONFIRM);
			}
		}
	}

	@Override
	public final void onPatternCellAdded() {
	}

	@Override
	public final void onPatternStart() {
		// Touches in the grid-size stage change nothing.
		if(stage != STATE_PATTERN_SIZE) {
			if(!isConfirming) {
				showStage(STATE_DRAWING);
			} else {
				showStage(STATE_DRAWING_CONFIRM);
			}
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(b81.a(newBase));
	}
}
