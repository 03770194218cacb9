package com.solletor.hockey.games;

public class GlobalHockey {
	
	/**
	 * Reference layout size. The menu, match and settings screens divide the screen size by it to
	 * get their scale factors.
	 */
	public static final float CAMERA_WIDTH = 320;
	public static final float CAMERA_HEIGHT = 480;
	
	/**
	 * Layer indices into a Scene. StartMenu creates only two layers, so it uses just SCENE_BG and
	 * index 1.
	 */
	public static final int	SCENE_BG = 0;
	public static final int	SCENE_MARGIN = 1;
	public static final int	SCENE_OBJ = 2;
	public static final int	SCENE_SCO = 3;
	public static final int	SCENE_GOAL = 4;
	public static final int	SCENE_PARTICLE = 5;
	public static final int	SCENE_GAMEOVER = 6;
	public static final int	MAX_SCENE = 7;

	public static final int K_LEFTTOP_BORDER = 0;
	public static final int K_LEFTBOTTOM_BORDER = 1;
	public static final int K_RIGHTBOTTOM_BORDER = 2;
	public static final int K_RIGHTTOP_BORDER = 3;
	
	public static int VICTORY_TIME_MIN_NUMBER = 1;	//1
	public static int VICTORY_TIME_MAX_NUMBER = 15;	//15
	public static int VICTORY_GOAL_MIN_NUMBER = 1;	//1
	public static int VICTORY_GOAL_MAX_NUMBER = 15;	//15
	
	public static int COMPLETE_MODE_TIME = 0;
	public static int COMPLETE_MODE_GOAL = 1;
	
	public static int nLevel = 0;
	public static int sound_state = 1;
	public static int particle_state = 1;
	public static int vibrate_state = 1;
	public static int nVictoryTime = VICTORY_TIME_MIN_NUMBER;
	public static int nVictoryGoal = VICTORY_GOAL_MAX_NUMBER;
	public static int nCompleteMode = COMPLETE_MODE_GOAL;
	public static boolean single_mode = true;
	/**
	 * RGB rows with values from 0 to 1 for the puck, striker 1 and striker 2. player1_color,
	 * player2_color and puck_color hold their colour codes: 0 red, 1 green, 2 blue, 3 yellow.
	 */
	public static float[][] ball_color = { {0, 0, 1},{1, 0, 0},{0, 1, 0}};
	
	public static int player1_color = 0;
	public static int player2_color = 1;
	public static int puck_color = 2;
	
	//--------- game state ----------
	public static int game_state = 0;
	
}
