/*
 * Models an actor on a tile map, with facing codes 2, 4, 6 and 8 meaning up, left, right and down
 * as the move helpers set them. The integer kind picks its setup in init and its drawing routine
 * in render. chase and tryAttack read a second Monster used as the hero and write facing,
 * showLabel, actionPhase and the hero's actionState. updateAction then turns actionPhase into an
 * actionState or one patrol step, and render draws from actionState, so a phase change shows only
 * after updateAction runs. Patrol walks four waypoints in turn through stepPhase and canMove, and
 * the static flashActive is shared by every instance.
 */
import javax.microedition.lcdui.Graphics;

public final class Monster {
	/**
	 * Static, so one hit flash affects every instance: while it is set, tryAttack on any monster
	 * sends it back to patrol.
	 */
	public static  boolean flashActive=false;//是否处于受击闪烁
	/**
	 * Counts the frames drawn during a flash; drawByState hides the body whenever this is a
	 * multiple of 3.
	 */
	public int flashCounter=0;
	
	//横坐标
	public int x;

	//纵坐标
	public int y;

	public int moveStep;

	public int extraY;

	/**
	 * World pixel position where drawByState draws effect frame 10 in action state 32, after
	 * subtracting the camera.
	 */
	public int targetX;

	public int targetY;

	public int height;

	public int attackFrames;

	public LevelData bodySprite; //角色本身

	public LevelData effectSprite; //特效图

	public int kind; //怪物标号

	/**
	 * 2 up, 4 left, 6 right, 8 down, matching moveUp, moveLeft, moveRight and moveDown; each draw
	 * routine maps these codes to sprite frames.
	 */
	public int facing; //面向

	/**
	 * 0 patrol, 4 attack, 8 special, 16 wait. tryAttack writes it and updateAction reads it.
	 */
	public int actionPhase;

	/**
	 * Selects the sprite set in the draw routines; the move helpers set 32 and arriving at a
	 * waypoint sets 2.
	 */
	public int actionState; //动作状态

	/**
	 * Holds the last frame chosen; if facing is not 2, 4, 6 or 8, the previous value is drawn
	 * again.
	 */
	public int frame;

	/**
	 * In drawByState, true picks the second frame of each facing pair, for example 3 instead of 2
	 * when facing up.
	 */
	public boolean alternate;

	/**
	 * alignToward clears this on arrival, and stepMove uses that to move on to the next waypoint
	 * and then sets it again.
	 */
	public boolean canMove=true; //是否可移动

	/**
	 * Shared by several draw states, so the blink phase carries over when actionState changes.
	 */
	public int animTick;

	/**
	 * Waypoint index that cycles 0, 1, 2, 3, then back to 0.
	 */
	public int stepPhase;

	/**
	 * Counts wait turns in tryAttack; at 15 the monster stops waiting and patrols, and it resets
	 * to 0 once the target leaves the line.
	 */
	public int stuckCount;

	public int[] recentX = new int[2];

	public int[] recentY = new int[2];

	public int[] recentDirs = new int[2];


	/**
	 * Set by chase for kinds 3, 4 and 5 on level 1; render then draws effect frame 9 thirty pixels
	 * above the sprite.
	 */
	public boolean showLabel; //是否出现标牌

	/**
	 * Only kinds 0, 2 and 6 set actionState. Other kinds keep whatever actionState and facing the
	 * object already held, which is 0 on a new object.
	 */
	public final void init(int x, int y, LevelData body, LevelData effect, int kind) {//初始化怪物

		this.flashCounter=0;

		this.x=x;
		this.y=y;

		this.height=22;

		this.effectSprite=effect;//用特效动画
		this.bodySprite=body;
		this.kind=kind;

		switch(kind){
		case 0:
			this.actionState=2;
			this.facing=8;
			this.attackFrames=3;
			return;
		case 2:
		case 6:
			this.actionState=2;
			break;

		case 4:
			return;

		default:
			break;
		}

	}
	/**
	 * Arguments come in row, column pairs: (wallRow, wallCol), (dirRow, dirCol) and
	 * (halfRowCenter, halfColCenter). Phases 4 and 8 only switch the animation; values other than
	 * 0, 4, 8 and 16 do nothing.
	 */
	public final void updateAction(int wallRow, int wallCol, int dirRow,
								   int dirCol, TileMap mapData, int halfRowCenter, int halfColCenter) {
		switch(this.actionPhase){
		case 0:
			this.stepMove(wallRow,wallCol, dirRow, dirCol, mapData, halfRowCenter,
					halfColCenter);
			return;

		case 4:
			this.startAttack();
			return;

		case 8:
			this.startSpecialTwo();
			return;

		// Wait sets state 0, which drawAnimated shows as a standing frame with a blinking effect.
		case 16:
			this.startWaiting();
			break;
		default:
			break;
		}

	}

	//绘制怪物
	public final void render(Graphics g) {
		// Kind 0 is drawn without culling and without subtracting the camera. The other kinds are
		// culled against only the right and bottom edges, with a 10-pixel margin.
		switch(kind){
		case 0:
			this.drawByState(g);
			break;

		case 2:
			if ((this.x  - GameCanvas.cameraX <(GameCanvas.screenWidth+10))&&((this.y  - GameCanvas.cameraY <(GameCanvas.screenHeight+10)))) {
				this.drawMoving(g);
			}

			break;
		case 3:
			if ((this.x  - GameCanvas.cameraX <(GameCanvas.screenWidth+10))&&((this.y  - GameCanvas.cameraY <(GameCanvas.screenHeight+10)))) {
				this.drawSimple(g);
			}

			break;
		case 4:
		case 5:
			if ((this.x  - GameCanvas.cameraX <(GameCanvas.screenWidth+10))&&((this.y  - GameCanvas.cameraY <(GameCanvas.screenHeight+10)))) {
				this.drawAnimated(g);
			}
			break;
		default:
			break;
		}

		// The label is drawn after the body so it sits on top; kinds 0 and 2 never show one.
		if(this.x  - GameCanvas.cameraX <(GameCanvas.screenWidth+10)&&this.y  - GameCanvas.cameraY <(GameCanvas.screenHeight+10)) {//过滤不可见对象
			if (showLabel) {
				switch (this.kind) {
					case 0:
						return;
					case 2:
						return;
					case 3:
						effectSprite.setFrame(9, true);
						effectSprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY - 30);
						break;
					case 4:
					case 5:
						effectSprite.setFrame(9, true);
						effectSprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY - 30);
						break;
					default:
						break;
				}
			}
		}

	}

	//不同怪物绘制在画布上的方式
	private void drawSimple(Graphics g) {
		// Always frame 0, whatever the action state.
		this.bodySprite.setFrame(0, true);
		this.bodySprite.drawAt(this.x -GameCanvas.cameraX, this.y - GameCanvas.cameraY);
	}

	/**
	 * Frames come in rows by facing: down 0, up 2, right 4, left 6 for standing, and one higher
	 * for walking (state 32). Attack (64) uses 8 to 11 and state 128 uses 12 to 15.
	 */
	private void drawAnimated(Graphics g) {
		switch(this.actionState) {
			case 0:
				switch(this.facing){
					case 2:
						frame = 2;
						break;

					case 4:
						frame = 6;
						break;

					case 6:
						frame = 4;
						break;

					case 8:
						frame = 0;
						break;

				}
				this.bodySprite.setFrame(frame, false);
				this.bodySprite.drawAt(this.x -GameCanvas.cameraX, this.y - GameCanvas.cameraY);
				// animTick % 6 < 4 shows the effect on ticks 0 to 3 and hides it on 4 and 5 of
				// each six.
				if(this.animTick++%6<4) {
					effectSprite.setFrame(8, false);
					effectSprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY-30);
				}
				break;

			case 2:
				switch(this.facing){
					case 2:
						frame = 2;
						break;

					case 4:
						frame = 6;
						break;

					case 6:
						frame = 4;
						break;

					case 8:
						frame = 0;
						break;
				}

				this.bodySprite.setFrame(frame, true);
				this.bodySprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY);
				break;

			case 32:
				switch(this.facing){
					case 2:
						frame = 3;
						break;

					case 4:
						frame = 7;
						break;

					case 6:
						frame = 5;
						break;

					case 8:
						frame = 1;
						break;
				}

				this.bodySprite.setFrame(frame, true);
				this.bodySprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY);
				break;

			case 64:
				switch(this.facing){
					case 2:
						frame = 9;
						// Only kind 5 adds a directional effect, offset 8 pixels toward the facing
						// side.
						if (this.kind == 5) {
							this.effectSprite.setFrame(13, true);
							this.effectSprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY - 10);
						}
						break;

					case 4:
						frame = 10;
						if (this.kind == 5) {
							this.effectSprite.setFrame(15, true); //特效绘制
							this.effectSprite.drawAt(this.x - GameCanvas.cameraX - 8, this.y - GameCanvas.cameraY - 8);
						}
						break;

					case 6:
						frame = 11;
						if (this.kind == 5) {
							this.effectSprite.setFrame(11, true);
							this.effectSprite.drawAt(this.x -GameCanvas.cameraX + 8, this.y - GameCanvas.cameraY - 8);
						}
						break;

					case 8:
						frame = 8;
						if (this.kind == 5) {
							this.effectSprite.setFrame(16, true);
							this.effectSprite.drawAt(this.x -GameCanvas.cameraX, this.y - GameCanvas.cameraY - 8);
						}
						break;
				}

				this.bodySprite.setFrame(frame, true);
				this.bodySprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY);
				// The overhead effect appears on one tick in three.
				if(this.animTick++%3==0) {
					effectSprite.setFrame(9, true);
					effectSprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY-30);
				}
				break;

			case 128:
				switch(this.facing){
					case 2:
						frame = 13;
						break;

					case 4:
						frame = 15;
						break;

					case 6:
						frame = 14;
						break;

					case 8:
						frame = 12;
						break;

				}

				this.bodySprite.setFrame(frame, true);
				this.bodySprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY);
				break;

			// Same body frames as state 0, but with effect 9 in place of effect 8.
			case 512:
				switch(this.facing){
					case 2:
						frame = 2;
						break;

					case 4:
						frame = 6;
						break;

					case 6:
						frame = 4;
						break;

					case 8:
						frame = 0;
						break;

				}
				this.bodySprite.setFrame(frame, false);
				this.bodySprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY);
				if (this.animTick++ % 6 < 4) {
					this.effectSprite.setFrame(9, true);
					this.effectSprite.drawAt(this.x - GameCanvas.cameraX, this.y - GameCanvas.cameraY - 30);
				}
				break;
			default:
				break;
		}
	}



	/**
	 * myY and myX are this monster's row and column, heroY and heroX the hero's. The hero's
	 * position is screen-relative, so the camera offset is added back.
	 */
	public final void chase(Monster hero, TileMap mapData) {
		// Row and column come from the map's pixel-to-tile conversion, so the facing checks work
		// on whole tiles.
		int myY = mapData.yToRow(this.y);
		int myX = mapData.xToCol(this.x);
		int heroY = mapData.yToRow(hero.y+GameCanvas.cameraY);
		int heroX = mapData.xToCol(hero.x+GameCanvas.cameraX);


		// Kind 2 does nothing here. Kind 3 only updates its label, and kinds 4 and 5 also turn
		// toward the hero. Other levels change nothing.
		switch (this.kind) {
			case 2:
				return;
			case 3:
				switch (GameCanvas.LEVEL) {
					case 1:
						// On map 18 the label depends on LEVEL_CONDITION instead of HINT1.
						if (GameCanvas.mapNum==18) {
							if (!GameCanvas.LEVEL_CONDITION) {
								showLabel = true;
							} else {
								showLabel = false;
							}
						} else {
							if (!GameCanvas.HINT1) {
								showLabel = true;
							} else {
								showLabel = false;
							}
						}
						break;
					case 2:
						break;
					case 3:
						break;
					default:
						break;
				}
				break;
			case 4:
				switch (GameCanvas.LEVEL) {
					case 1:
						if (!GameCanvas.HINT2) {
							showLabel = true;
						} else {
							showLabel = false;
						}
						// Faces right when the hero is 1 to 3 columns to the right on the same row
						// with y within 8 pixels. For example, myX 5 and heroX 7 on one row gives
						// facing 6.
						if (myX < heroX) {
							//与玩家在同一行时转向玩家
							if ((myX == (heroX - 3) || myX == (heroX - 2) || myX == (heroX - 1)) && myY == heroY
									&& (this.y < (hero.y+GameCanvas.cameraY + 8) && this.y > (hero.y+GameCanvas.cameraY - 8))) {
								this.facing = 6;
							}
						} else if (myX > heroX) {
							if ((myX == (heroX + 3) || myX == (heroX + 2) || myX == (heroX + 1)) && myY == heroY) {
								if ((this.y < (hero.y+GameCanvas.cameraY + 8) && this.y > (hero.y+GameCanvas.cameraY - 8))) {
									this.facing = 4;
								}
							} else {
								// When the hero is to the left but not within 3 tiles on the same
								// row, facing is set to 6.
								this.facing = 6;
							}
						} else if (myY > heroY) {
							// Vertical turns need a row distance of 1 to 3 and x within 8 pixels
							// of the hero.
							if ((myY == (heroY + 3) || myY == (heroY + 2) || myY == (heroY + 1)) && myX == myX) {
								if (this.x < (hero.x+GameCanvas.cameraX + 8) && this.x > (hero.x+GameCanvas.cameraX - 8)) {
									this.facing = 2;
								}
							}
						} else if (myY < heroY) {
							if ((myY == (heroY - 3) || myY == (heroY - 2) || myY == (heroY - 1)) && myX == myX) {
								if (this.x < (hero.x+GameCanvas.cameraX + 8) && this.x > (hero.x+GameCanvas.cameraX - 8)) {
									this.facing = 8;
								}
							}
						}

						break;
					case 2:
						break;
					case 3:
						break;
					default:
						break;
				}
				break;
			case 5:
				switch (GameCanvas.LEVEL) {
					case 1:
						if (!GameCanvas.HINT3) {
							showLabel = true;
						} else {
							showLabel = false;
						}
						if (myX < heroX) {
							//与玩家在同一行时转向玩家
							if ((myX == (heroX - 3) || myX == (heroX - 2) || myX == (heroX - 1)) && myY == heroY
									&& (this.y < (hero.y+GameCanvas.cameraY + 8) && this.y > (hero.y+GameCanvas.cameraY - 8))) {
								this.facing = 6;
								return;
							}
						} else if (myX > heroX) {
							if ((myX == (heroX + 3) || myX == (heroX + 2) || myX == (heroX + 1)) && myY == heroY) {
								if ((this.y < (hero.y+GameCanvas.cameraY + 8) && this.y > (hero.y+GameCanvas.cameraY - 8))) {
									this.facing = 4;
								}
							} else {
								this.facing = 6;
							}
						} else if (myY > heroY) {
							if ((myY == (heroY + 3) || myY == (heroY + 2) || myY == (heroY + 1)) && myX == myX) {
								if (this.x < (hero.x+GameCanvas.cameraX + 8) && this.x > (hero.x+GameCanvas.cameraX - 8)) {
									this.facing = 2;
								}
							}
						} else if (myY < heroY) {
							if ((myY == (heroY - 3) || myY == (heroY - 2) || myY == (heroY - 1)) && myX == myX) {
								if (this.x < (hero.x+GameCanvas.cameraX + 8) && this.x > (hero.x+GameCanvas.cameraX - 8)) {
									this.facing = 8;
								}
							}
						}

						break;
					case 2:
						break;
					case 3:
						break;
					default:
						break;
				}
				break;
			}
	}

	//与目标同行或同列时：稍远则原地转向等待，相邻则发起攻击
	public final void tryAttack(Monster target, TileMap mapData) {
		// Because flashActive is static, a flash on any instance stops every monster's attack and
		// returns it to patrol.
		if(flashActive){
			this.actionPhase = 0;
			return;
		}//被攻击时不可攻击
		int myY = mapData.yToRow(this.y);
		int myX = mapData.xToCol(this.x);
		int heroY = mapData.yToRow(target.y + GameCanvas.cameraY);
		int heroX = mapData.xToCol(target.x +GameCanvas.cameraX);

		// A target in state 32 is left alone, so no attack or wait is started against it.
		if (target.actionState == 32 || flashActive) {
			return;
		}

		// Columns are compared first, so a target in a different column never reaches the row
		// branches. When the target is in state 4 the ranges shrink: wait at 2 tiles, attack at 1
		// or 0. Otherwise the monster waits at 3 and attacks at 1 or 2. If the tiles match but the
		// 8-pixel window fails, nothing changes.
		if (myX < heroX) {
			if (target.actionState == 4) {
				if ((myX == (heroX - 2)) && myY == heroY) {
					if ((this.y < (target.y+GameCanvas.cameraY + 8) && this.y > (target.y+GameCanvas.cameraY - 8))) {
						// Example: myX 5, heroX 7, same row, y within 8 pixels and stuckCount 0
						// gives facing 6, phase 16 and stuckCount 1; after 15 such turns the phase
						// goes back to 0.
						if (this.stuckCount < 15) {
							this.facing = 6;
							this.actionPhase = 16;
							this.stuckCount++;
						} else {
							this.actionPhase = 0;
						}
						return;
					}
				} else if ((myX == (heroX - 1) || myX == heroX) && myY == heroY) {
					if ((this.y < (target.y+GameCanvas.cameraY + 8) && this.y > (target.y+GameCanvas.cameraY - 8))) {
						this.facing = 6;
						this.actionPhase = 4;
						if (this.kind == 5) {
							target.actionState = 128; //调整图片行
						} else {
							target.actionState = 64;
						}
						return;
					}
				} else {
					// The target is out of range on this axis, so the monster returns to patrol
					// and the wait count starts over.
					this.actionPhase = 0;
					this.stuckCount = 0;
				}
			} else if ((myX == (heroX - 3)) && myY == heroY) {
				// The wait branch: facing the target without attacking, limited by stuckCount.
				if ((this.y < (target.y + GameCanvas.cameraY + 8) && this.y > (target.y+GameCanvas.cameraY - 8))) {
					if (this.stuckCount < 15) {
						this.facing = 6;
						this.actionPhase = 16;
						this.stuckCount++;
					} else {
						this.actionPhase = 0;
					}
					return;
				}
			} else if ((myX == (heroX - 2) || myX == (heroX - 1)) && myY == heroY) {
				if ((this.y < (target.y+GameCanvas.cameraY + 8) && this.y > (target.y+GameCanvas.cameraY - 8))) {
					this.facing = 6;
					this.actionPhase = 4;
					if (this.kind == 5) {
						target.actionState = 128; //调整图片行
					} else {
						target.actionState = 64;
					}
					return;
				}
			} else {
				this.actionPhase = 0;
				this.stuckCount = 0;
			}
		} else if (myX > heroX) {
			if (target.actionState == 4) {
				if ((myX == (heroX + 2)) && myY == heroY) {
					if ((this.y < (target.y+GameCanvas.cameraY + 8) && this.y > (target.y+GameCanvas.cameraY - 8))) {
						if (this.stuckCount < 15) {
							this.facing = 4;
							this.actionPhase = 16;
							this.stuckCount++;
						} else {
							this.actionPhase = 0;
						}
						return;
					}
				} else if ((myX == (heroX + 1) || myX == heroX) && myY == heroY) {
					if ((this.y < (target.y+GameCanvas.cameraY + 8) && this.y > (target.y+GameCanvas.cameraY - 8))) {
						this.facing = 4;
						this.actionPhase = 4;
						if (this.kind == 5) {
							target.actionState = 128; //调整图片行
						} else {
							target.actionState = 64;
						}
						return;
					}
				} else {
					this.actionPhase = 0;
					this.stuckCount = 0;
				}
			} else if ((myX == (heroX + 3)) && myY == heroY) {
				if ((this.y < (target.y+GameCanvas.cameraY + 8) && this.y > (target.y+GameCanvas.cameraY - 8))) {
					if (this.stuckCount < 15) {
						this.facing = 4;
						this.actionPhase = 16;
						this.stuckCount++;
					} else {
						this.actionPhase = 0;
					}
					return;
				}
			} else if ((myX == (heroX + 2) || myX == (heroX + 1)) && myY == heroY) {
				if ((this.y < (target.y+GameCanvas.cameraY + 8) && this.y > (target.y+GameCanvas.cameraY - 8))) {
					this.facing = 4;
					this.actionPhase = 4;
					if (this.kind == 5) {
						target.actionState = 128; //调整图片行
					} else {
						target.actionState = 64;
					}
					return;
				}
			} else {
				this.actionPhase = 0;
				this.stuckCount = 0;
			}
		} else if (myY < heroY) {
			if (target.actionState == 4) {
				if ((myY == (heroY - 2)) && myX == myX) {
					if ((this.x < (target.x+GameCanvas.cameraX + 8) && this.x > (target.x+GameCanvas.cameraX - 8))) {
						if (this.stuckCount < 15) {
							this.facing = 8;
							this.actionPhase = 16;
							this.stuckCount++;
						} else {
							this.actionPhase = 0;
						}
						return;
					}
				} else if ((myY == (heroY - 1) || myY == heroY) && myX == myX) {
					if ((this.x < (target.x+GameCanvas.cameraX + 8) && this.x > (target.x+GameCanvas.cameraX - 8))) {
						this.facing = 8;
						this.actionPhase = 4;
						if (this.kind == 5) {
							target.actionState = 128; //调整图片行
						} else {
							target.actionState = 64;
						}
						return;
					}
				} else {
					this.actionPhase = 0;
					this.stuckCount = 0;
				}
			} else if ((myY == (heroY - 3)) && myX == myX) {
				if ((this.x < (target.x+GameCanvas.cameraX + 8) && this.x > (target.x+GameCanvas.cameraX - 8))) {
					if (this.stuckCount < 15) {
						this.facing = 8;
						this.actionPhase = 16;
						this.stuckCount++;
					} else {
						this.actionPhase = 0;
					}
					return;
				}
			} else if ((myY == (heroY - 2) || myY == (heroY - 1)) && myX == myX) {
				if ((this.x < (target.x+GameCanvas.cameraX + 8) && this.x > (target.x+GameCanvas.cameraX - 8))) {
					this.facing = 8;
					this.actionPhase = 4;
					if (this.kind == 5) {
						target.actionState = 128; //调整图片行
					} else {
						target.actionState = 64;
					}
					return;
				}
			} else {
				this.actionPhase = 0;
				this.stuckCount = 0;
			}

		} else if (myY > heroY) {
			if (target.actionState == 4) {
				if ((myY == (heroY + 2)) && myX == myX) {
					if ((this.x < (target.x+GameCanvas.cameraX + 8) && this.x > (target.x+GameCanvas.cameraX - 8))) {
						if (this.stuckCount < 15) {
							this.facing = 2;
							this.actionPhase = 16;
							this.stuckCount++;
						} else {
							this.actionPhase = 0;
						}
						return;
					}
				} else if ((myY == (heroY + 1) || myY == heroY) && myX == myX) {
					if ((this.x < (target.x+GameCanvas.cameraX + 8) && this.x > (target.x+GameCanvas.cameraX - 8))) {
						this.facing = 2;
						this.actionPhase = 4;
						if (this.kind == 5) {
							target.actionState = 128; //调整图片行
						} else {
							target.actionState = 64;
						}
						return;
					}
				} else {
					this.actionPhase = 0;
					this.stuckCount = 0;
				}
			} else if ((myY == (heroY + 3)) && myX == myX) {
				if ((this.x < (target.x+GameCanvas.cameraX + 8) && this.x > (target.x+GameCanvas.cameraX - 8))) {
					if (this.stuckCount < 15) {
						this.facing = 2;
						this.actionPhase = 16;
						this.stuckCount++;
					} else {
						this.actionPhase = 0;
					}
					return;
				}
			} else if ((myY == (heroY + 2) || myY == (heroY + 1)) && myX == myX) {
				if ((this.x < (target.x+GameCanvas.cameraX + 8) && this.x > (target.x+GameCanvas.cameraX - 8))) {
					this.facing = 2;
					this.actionPhase = 4;
					if (this.kind == 5) {
						target.actionState = 128; //调整图片行
					} else {
						target.actionState = 64;
					}
					return;
				}
			} else {
				this.actionPhase = 0;
				this.stuckCount = 0;
			}

		}
	}

	/**
	 * actionState is used directly as the frame number. States 6 and 7 also move y down 4 pixels
	 * on each drawn frame, so drawing changes position, and states above 7 draw nothing.
	 */
	private void drawMoving(Graphics g) {

		switch(this.actionState) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				this.bodySprite.setFrame(this.actionState, true);
				this.bodySprite.drawAt(this.x -GameCanvas.cameraX, this.y - GameCanvas.cameraY);
				break;

			case 6:
			case 7:
				this.bodySprite.setFrame(this.actionState, true);
				this.bodySprite.drawAt(this.x -GameCanvas.cameraX, this.y - GameCanvas.cameraY);
				this.y+=4;
				break;
		}
	}



	//按动作状态绘制，坐标不减去镜头偏移
	private void drawByState(Graphics g) {


		// Positions are used as screen coordinates here, which fits the screen-relative hero
		// position used by chase and tryAttack.
		switch(this.actionState) {
			case 0:
				switch(this.facing){
					case 2:
						frame = this.alternate?3:2;
						break;

					case 4:
						frame = this.alternate?7:6;
						break;

					case 6:
						frame = this.alternate?5:4;
						break;

					case 8:
						frame = this.alternate?1:0;
						break;

				}
				this.bodySprite.setFrame(frame, true);
				this.bodySprite.drawAt(this.x, this.y);
				this.effectSprite.setFrame(9, true);

				effectSprite.drawAt(this.x, this.y-28);
				break;

			case 2:
				switch(this.facing){
					case 2:
						frame = this.alternate?3:2;
						break;

					case 4:
						frame = this.alternate?7:6;
						break;

					case 6:
						frame = this.alternate?5:4;
						break;

					case 8:
						frame = this.alternate?1:0;
						break;

				}
				this.bodySprite.setFrame(frame, true);
				// During a flash the body is skipped when flashCounter is a multiple of 3, so it
				// shows on two frames in three.
				if(flashActive){
					this.flashCounter++;
					if (this.flashCounter % 3 != 0) {
						this.bodySprite.drawAt(this.x, this.y);
					}
					// The flash lasts about one second of frames. For example, lastFrameMillis 49
					// gives a limit of 1000/50 = 20, so it ends on counter 21 and clears the
					// shared flag for every instance.
					if(flashCounter > 1000L / (GameCanvas.lastFrameMillis + 1L)){
						flashActive = false;
						flashCounter = 0;
					} //受击时闪烁
				}else {
					this.bodySprite.drawAt(this.x, this.y);
				}
				break;

			case 4:
				switch(this.facing) {
					case 2:
						frame = this.alternate?11:10;
						break;

					case 4:
						frame = this.alternate?15:14;
						break;

					case 6:
						frame = this.alternate?13:12;
						break;

					case 8:
						frame = this.alternate?9:8;
						break;
				}
				this.bodySprite.setFrame(frame, true);
				if(flashActive){
					this.flashCounter++;
					if (this.flashCounter % 3 != 0) {
						this.bodySprite.drawAt(this.x, this.y);
					}
					if(flashCounter > 1000L / (GameCanvas.lastFrameMillis + 1L)){
						flashActive = false;
						flashCounter = 0;
					}
				}else {
					this.bodySprite.drawAt(this.x, this.y);
				}
				break;

			case 8:
				frame = 16;
				this.bodySprite.setFrame(frame, true);
				this.bodySprite.drawAt(this.x, this.y);
				break;
			case 16:
				frame = 17;
				this.bodySprite.setFrame(frame, true);
				this.bodySprite.drawAt(this.x, this.y);
				break;

			// Only the effect is drawn in this state, at targetX and targetY; the body is not
			// shown.
			case 32:
				this.effectSprite.setFrame(10, true);
				this.effectSprite.drawAt(this.targetX - GameCanvas.cameraX, this.targetY - GameCanvas.cameraY);
				break;

			case 64:
				this.animTick++;
				// animTick % 15 picks the body frame: 0 to 3 gives frame 10, 5 to 7 gives 12, 9 to
				// 11 gives 14, 13 and 14 give 0, and 4, 8 and 12 fall to frame 8.
				if (this.animTick % 15 > 12) {
					this.bodySprite.setFrame(0, false);
				} else if (this.animTick % 15 < 4) {
					this.bodySprite.setFrame(10, false);
				} else if ((this.animTick % 15 > 4) && (this.animTick % 15 < 8)) {
					this.bodySprite.setFrame(12, false);
				} else if ((this.animTick % 15 > 8) && (this.animTick % 15 < 12)) {
					this.bodySprite.setFrame(14, false);
				} else {
					this.bodySprite.setFrame(8, false);
				}

				this.bodySprite.drawAt(this.x, this.y);
				// animTick % 14 switches the effect: 0 to 7 show frame 0 and 8 to 13 show frame 1.
				if(this.animTick % 14 <= 7) {
					effectSprite.setFrame(0, true);
					effectSprite.drawAt(this.x, this.y - 14);
				} else {
					effectSprite.setFrame(1, true);
					effectSprite.drawAt(this.x, this.y - 14);
				}
				break;
			// Same body cycle as state 64, but with a fixed effect frame 1 drawn 10 pixels up.
			case 128:
				this.animTick++;
				if (this.animTick % 15 > 12) {
					this.bodySprite.setFrame(0, false);
				} else if (this.animTick % 15 < 4) {
					this.bodySprite.setFrame(10, false);
				} else if ((this.animTick % 15 > 4) && (this.animTick % 15 < 8)) {
					this.bodySprite.setFrame(12, false);
				} else if ((this.animTick % 15 > 8) && (this.animTick % 15 < 12)) {
					this.bodySprite.setFrame(14, false);
				} else {
					this.bodySprite.setFrame(8, false);
				}
				this.bodySprite.drawAt(this.x, this.y);
				effectSprite.setFrame(1, true);
				effectSprite.drawAt(this.x, this.y - 10);
				break;

			default:
				break;
		}
	}

	/**
	 * Waypoint order is dir, half, dir, wall, then repeat. Each call makes one alignToward step
	 * toward the current waypoint, and the tick after arrival is spent moving to the next phase.
	 */
	private void stepMove(int wallRow, int wallCol, int dirRow, int dirCol, TileMap mapData,
						  int halfRowCenter, int halfColCenter) {//依次走向几个目标格子
		int myY = mapData.yToRow(this.y);
		int myX = mapData.xToCol(this.x);
		int dirPixelX = TileMap.colToX(dirCol);
		int dirPixelY = TileMap.rowToY(dirRow);
		int halfPixelX = TileMap.colToX(halfColCenter);
		int halfPixelY = TileMap.rowToY(halfRowCenter);
		int wallPixelX = TileMap.colToX(wallCol);
		int wallPixelY = TileMap.rowToY(wallRow);

		switch(this.stepPhase) {
			case 0:
				if (this.canMove) {
					this.alignToward(dirRow, dirCol, myY, myX, dirPixelX, dirPixelY);
					return;
				} else {
					// Arrival was signalled by alignToward clearing canMove; setting it again
					// allows the next waypoint to be approached from the next call.
					this.stepPhase = 1;
					this.canMove = true;
					return;
				}

			case 1:
				if (this.canMove) {
					this.alignToward(halfRowCenter, halfColCenter, myY, myX, halfPixelX, halfPixelY);
					return;
				} else {
					this.stepPhase = 2;
					this.canMove = true;
					return;
				}

			case 2:
				if (this.canMove) {
					this.alignToward(dirRow, dirCol, myY, myX, dirPixelX, dirPixelY);
					return;
				} else {
					this.stepPhase = 3;
					this.canMove = true;
					return;
				}

			case 3:
				if (this.canMove) {
					this.alignToward(wallRow, wallCol, myY, myX, wallPixelX, wallPixelY);
					return;
				} else {
					this.stepPhase = 0;
					this.canMove = true;
					return;
				}
		}

	}

	/**
	 * Each move sets walking state 32, which drawAnimated shows with the odd frame of the facing
	 * row.
	 */
	private void moveLeft(int step) { //向左
		this.facing = 4;
		this.actionState=32;
		this.x-=step;
	}

	private void moveRight(int step) { //向右
		this.facing = 6;
		this.actionState=32;
		this.x+=step;
	}



	private void moveUp(int step){ //向上
		this.facing = 2;
		this.actionState=32;
		this.y-=step;
	}

	private void moveDown(int step){  //向下
		this.facing = 8;
		this.actionState=32;
		this.y+=step;
	}

	//类似于曼哈顿法，使某点在X轴或者Y轴更靠近目标
	private void alignToward(int targetY, int targetX, int myY, int myX, int alignX, int alignY) {
		// alignX is a target pixel x and alignY a target pixel y. It moves only when already on
		// the target's column with matching x, or on its row with matching y; otherwise nothing
		// changes and the step phase stays put. Steps are 2 pixels and it stops only on exact
		// equality, so the distance must be even to arrive.
		if (targetX == myX && this.x == alignX) //与目标在同一列
		{
			// Steps are 2 pixels per call. For example, y 20 and alignY 26 arrive after three
			// calls, and an odd gap is never closed.
			if (this.y < alignY) {
				this.moveDown(2);
			} else if (this.y > alignY) {
				this.moveUp(2);
			} else if(this.y == alignY){
				// Standing state 2 plus canMove false tells stepMove, on its next call, that the
				// waypoint was reached.
				this.actionState=2;
				this.canMove=false;
			}
		} else if(targetY == myY && this.y == alignY) { //与目标在同一行
			if (this.x < alignX){

				this.moveRight(2);

			}else if (this.x > alignX){

				this.moveLeft(2);

			}else if(this.x == alignX) {
				this.actionState=2;
				this.canMove=false;
			}

		}
	}

	/**
	 * State 64 is drawn by drawAnimated with attack frames 8 to 11 and a flickering overhead
	 * effect.
	 */
	private void startAttack(){
		this.actionState=64;
	}

	private void startSpecialTwo(){
		this.actionState=128;
	}

	private void startWaiting(){
		this.actionState=0;
	}


}
