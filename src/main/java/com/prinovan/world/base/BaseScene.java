/*
 * Abstract scene base that copies the engine, activity, buffer manager and camera out of the
 * GameContext singleton into public fields, then calls initScene() from both constructors.
 * Subclasses build their content in initScene() and report their kind through getSceneType().
 */
package com.prinovan.world.base;

import android.app.Activity;
import android.view.KeyEvent;

import com.prinovan.world.manager.GameContext;
import com.prinovan.world.manager.SceneManager;

import org.andengine.c.c.e;

public abstract class BaseScene extends e
{
	//---------------------------------------------
	// CLASS VARIABLES
	//---------------------------------------------
	
	public GameContext game = GameContext.getInstance();
	/**
	 * These field initializers run before either constructor body, so they are set when
	 * initScene() runs; fields declared in a subclass are not yet initialized at that point.
	 */
	public org.andengine.b.a_2 engine = game.engine;
	public Activity activity = game.activity;
	public org.andengine.opengl.d.e bufferManager = game.bufferManager;
	public org.andengine.b.a.a_2 camera = game.camera;
	
	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------
	
	public abstract void onBackKeyPressed();
	public abstract void initScene();
	public abstract void disposeScene();
	public abstract boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent);
	//To be Implemented while creating a new Scene
	public abstract SceneManager.SceneType getSceneType();
	
	//-----------------------------------------------------
	//CONSTRUCTOR
	//----------------------------------------------------
	
	//Default Constructor
	public BaseScene()
	{	
		initScene();
	}
	
	//Constructor with parameter
	@SuppressWarnings("unused")
	/** @category CONSTRUCTOR
	 * @param notAUsefulParam
	 * */ 
	public BaseScene(int notAUsefulParam)
	{	
		// The int argument is ignored, so this constructor does exactly what the default one does.
		initScene();
	}
}
