package com.prinovan.world.player;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.prinovan.world.manager.GameContext;
import com.prinovan.world.scene2.GameScene;

/**
 * A block: a static body, tile 0 while full and tile 1 once spent. A hidden block stays invisible
 * until it is hit. The level calls checkPickup() every frame.
 */
public abstract class ItemBlock extends org.andengine.c.e.f {

	public boolean hidden = false;

	public ItemBlock(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObject,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObject);
		org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
	}

	public abstract void checkPickup();

	// Spends the block: the used look, one more destroyed block, and a hidden one shows itself and counts as found
	public void deactivate() {
		GameScene level = GameContext.getInstance().gameScene;
		k(1);
		level.destroyedBlocks++;
		if (hidden) {
			hidden = false;
			d(true);
			level.hiddenBlocksFound++;
		}
	}
}
